/*
 * An AspectJ around closure: when AHUIInjector's advice proceeds, it unpacks the state array built
 * in onCreateView and calls createMainView, returning the inflated view.
 */
package com.calbedor.plugin.price.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeriesDealerBaiduMapFragmentCreateViewClosure extends AroundClosure{

    public SeriesDealerBaiduMapFragmentCreateViewClosure(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored; everything comes from the stored state array.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        SeriesDealerBaiduMapFragment fragment = (SeriesDealerBaiduMapFragment)state[0];
        return SeriesDealerBaiduMapFragment.createMainView(fragment, (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);
    }
}
