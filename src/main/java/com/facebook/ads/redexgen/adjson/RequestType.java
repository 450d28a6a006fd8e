/*
 * Request methods; POST is the only one defined.
 */
package com.facebook.ads.redexgen.adjson;

public enum RequestType {
    POST
}
