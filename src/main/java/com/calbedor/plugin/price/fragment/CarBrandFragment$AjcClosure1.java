/*
 * AspectJ around-closure that lets the AHUIInjector advice proceed into
 * CarBrandFragment.onCreateViewBody.
 */
package com.calbedor.plugin.price.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarBrandFragment$AjcClosure1 extends AroundClosure {
	public CarBrandFragment$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Casts by position, so indexes must match the order onCreateView packs its state array.
		return CarBrandFragment.onCreateViewBody((CarBrandFragment) state[0] , (LayoutInflater) state[1] , (ViewGroup) state[2] , (Bundle) state[3] , (JoinPoint) state[4]);
	}
}
