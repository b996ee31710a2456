/*
 * An unchecked exception that carries an ErrorCode, whose description becomes the exception
 * message, plus an optional data payload and an optional cause. Callers pick the constructor by
 * which of data and cause they have, and handlers read them back through getErrorCode and getData.
 */
package gdt.dmp.domain.vo.exception;

import gdt.dmp.domain.vo.ErrorCode;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ServiceException extends RuntimeException {

    private static final long serialVersionUID = -8099895791483439134L;
    
    private ErrorCode errorCode;
    private Object data;

    public ServiceException(ErrorCode errorCode) {
        // errorCode must not be null, because its description is read for the message before the
        // field is set, so a null code throws NullPointerException here.
        super(errorCode.getDescription());
        this.errorCode = errorCode;
    }
    
    public ServiceException(ErrorCode errorCode, Throwable e) {
        super(errorCode.getDescription(), e);
        this.errorCode = errorCode;
    }
    
    public ServiceException(ErrorCode errorCode, Object data) {
        super(errorCode.getDescription());
        this.errorCode = errorCode;
        this.data = data;
    }
    
    public ServiceException(ErrorCode errorCode, Object data, Throwable e) {
        super(errorCode.getDescription(), e);
        this.errorCode = errorCode;
        this.data = data;
    }

   
    public Object getData() {
        return data;
    }
    
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // Lists the class name and every field by reflection, so errorCode and data appear without
        // touching this method.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
