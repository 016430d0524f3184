package com.calbedor.business.permission;

/** Stand-in for the host permission library's RequestExecutor: a rationale goes on or cancels. */
public interface RequestExecutor {

    void execute();

    void cancel();
}
