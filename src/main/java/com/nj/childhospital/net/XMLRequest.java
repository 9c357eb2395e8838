package com.nj.childhospital.net;

/**
 * One request to the web service: the param written as XML, the answer read into clazz and handed
 * to callback.
 */
public class XMLRequest<T> {
    Object param;
    Class<T> clazz;
    UICallBack<T> callback;

    public static class Builder<T> {
        XMLRequest<T> request = new XMLRequest<T>();

        public Builder<T> param(Object param) {
            request.param = param;
            return this;
        }

        public Builder<T> clazz(Class<T> clazz) {
            request.clazz = clazz;
            return this;
        }

        public Builder<T> callback(UICallBack<T> callback) {
            request.callback = callback;
            return this;
        }

        public XMLRequest<T> build() {
            return request;
        }
    }
}
