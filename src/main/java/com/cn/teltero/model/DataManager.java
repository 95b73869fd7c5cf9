/*
 * Holds the HttpClient given at construction in a public field, so callers reach the network layer
 * through this one object.
 */
package com.cn.teltero.model;

import com.cn.teltero.model.http.HttpClient;

public class DataManager {

    public HttpClient httpClient;

    public DataManager(HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
