package com.calbedor.ahcrashanalysis.tracer;

import org.aspectj.lang.JoinPoint;

/** Stand-in for the host's crash tracer (not rebuilt): records nothing. */
public class VisitPathTracer {

    private static final VisitPathTracer INSTANCE = new VisitPathTracer();

    public static VisitPathTracer aspectOf() {
        return INSTANCE;
    }

    public void onFragmentCreateBefore(JoinPoint joinPoint) {
    }

    public void onFragmentResumeBefore(JoinPoint joinPoint) {
    }
}
