package com.selnolia.prestoapi.bean;

/**
 * The body of the stream report (PrestoDataService.reportStreaming); PrestoDataApi sends none.
 */
public class PrestoStreamReport {
}
