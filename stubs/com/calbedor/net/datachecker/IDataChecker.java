package com.calbedor.net.datachecker;

/** Stand-in for the host net library's response check, run on the raw body before parsing. */
public interface IDataChecker {

    CheckerResult checkData(String data);
}
