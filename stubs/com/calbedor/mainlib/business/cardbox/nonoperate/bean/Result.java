package com.calbedor.mainlib.business.cardbox.nonoperate.bean;

/** Stand-in for the host's card-box result bean: public returncode and message. */
public class Result {

    public int returncode;
    public String message;
}
