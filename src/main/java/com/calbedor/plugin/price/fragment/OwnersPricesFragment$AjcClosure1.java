/*
 * Holds the arguments of one OwnersPricesFragment.onCreateView call so that AspectJ around advice
 * can later run that fragment's static onCreateView_aroundBody0 through run.
 */
package com.calbedor.plugin.price.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OwnersPricesFragment$AjcClosure1 extends AroundClosure{

	
	public OwnersPricesFragment$AjcClosure1(Object[] state) {
		super(state);
		
	}

	public Object run(Object[] args) {
		
		Object[] state = (Object[]) super.state;//把参数赋值进来  
		
		// Only the captured state is cast here, in the fixed order fragment, inflater, container,
		// saved state, join point; a different order throws ClassCastException.
		OwnersPricesFragment ownersPricesFragment = (OwnersPricesFragment) state[0];
		LayoutInflater inflater = (LayoutInflater) state[1];
		ViewGroup container = (ViewGroup) state[2];
		Bundle savedInstanceState = (Bundle) state[3];
		JoinPoint jp = (JoinPoint) state[4];
		
		return  OwnersPricesFragment.onCreateView_aroundBody0(ownersPricesFragment, inflater, container, savedInstanceState, jp);  
	}

}
