package com.calbedor.business.permission;

/** Stand-in for the host permission library's Action: the granted or denied callback. */
public interface Action<T> {

    void onAction(T data);
}
