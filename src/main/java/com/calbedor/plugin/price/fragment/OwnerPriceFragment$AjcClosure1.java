/*
 * Holds the arguments of one OwnerPriceFragment.onCreateView call so that AspectJ around advice
 * can run the fragment's real view-creation body later, through run, and get back the inflated
 * view.
 */
package com.calbedor.plugin.price.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OwnerPriceFragment$AjcClosure1 extends AroundClosure{

	
	public OwnerPriceFragment$AjcClosure1(Object[] state) {
		super(state);
		
	}

	public Object run(Object[] args) {
		
		// Only the captured state is used and the args passed to run are ignored, so the state
		// must keep this exact order: fragment, inflater, container, saved state, join point.
		Object[] state = (Object[]) super.state;//把参数赋值进来  
		
		OwnerPriceFragment ownerPriceFragment = (OwnerPriceFragment) state[0];
		LayoutInflater inflater = (LayoutInflater) state[1];
		ViewGroup container = (ViewGroup) state[2];
		Bundle savedInstanceState = (Bundle) state[3];
		JoinPoint jp = (JoinPoint) state[4];
		
		// This order matches the array built in OwnerPriceFragment.onCreateView; changing one side
		// alone makes these casts throw ClassCastException.
		return  OwnerPriceFragment.onCreateView_aroundBody0(ownerPriceFragment, inflater, container, savedInstanceState, jp);  
	}

}
