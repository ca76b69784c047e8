package com.syvato.framework.network.model;

import java.io.Serializable;

/**
 * Envelope of a reply from the community and upload services: code "200" means success, message
 * explains a failure, and the payload is in data (or in object, which some replies use instead).
 */
public class HttpResult<T> implements Serializable {

    /**
     * A string, so compare it with "200" using equals, not as a number.
     */
    public String code;
    public String message;
    public T data;
    public Object object;
}
