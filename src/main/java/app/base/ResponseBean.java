/*
 * Generic response envelope holding a status code, an error message and a typed payload. It is
 * serializable, and ResultObserver reads it to tell success from failure.
 */
package app.base;

import java.io.Serializable;

public class ResponseBean<T> implements Serializable {

    private int status_code;
    private String error_msg;
    private T data;

    public int getStatus_code() {
        return status_code;
    }

    public boolean isSuccess() {
        // Zero is success; an envelope whose status was never set also counts as success, since an
        // int field defaults to 0.
        return status_code == 0;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T dataBean) {
        this.data = dataBean;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "status_code=" + status_code +
                ", error_msg='" + error_msg + '\'' +
                ", data=" + data +
                '}';
    }
}
