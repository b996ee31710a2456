/*
 * Catalogue of service errors, each with a numeric code, an English message and a Chinese
 * description, plus factory methods that wrap the constant in a ServiceException. Callers write
 * throw SOME_CODE.toException(...) and choose the overload by whether extra data, a cause, or both
 * are attached.
 */
package gdt.dmp.domain.vo;

import gdt.dmp.domain.vo.exception.ServiceException;

public enum ErrorCode {

	OK(0, "ok", "操作成功"),
	/**
	 * Codes are grouped: 0 means success, codes from 20000 upward cover segment and data source
	 * errors, and codes from 210000 upward cover API access errors.
	 */
	SEGMENT_NOT_EXIST(20000, "segment not exists", "人群定义不存在错误"), 
	SEGMENT_LIMIT_EXCEED(20001, "segment number exceeds limitation", "人群定义数量超过上限"), 
	DATA_SOURCE_ID_INVALID(200002, "data source id invalid.","数据源Id错误"),
	DATA_SOURCE_FILE_NULL(200003, "data source file null.","数据源文件错误"),
	DATA_SOURCE_FILE_NOT_ZIP(200004, "data source file not a zip file.","数据源文件不是zip文件"),
	DATA_TYPE_INVALID_ERROR(200005, "data type invalid error.","文件数据的数据类型不正确"),
	DATA_SOURCE_FILE_ALREADY_EXISTS(200006, "data source file already exists.","存在同名数据源文件"),
	HDFS_UPLOAD_FAIL_ERROR(200007, "failed to upload data source file to hdfs.","数据源文件上传失败"),
	INVALID_DATA_TYPE_ERROR(200008, "unknown data type found." ,"数据源数据类型不合法"),
	DATA_SOURCE_FILE_EXTENSION_INVALID(200009, "data source file extension invalid." ,"数据源文件类型不合法"),
	DATA_SOURCE_FILE_SIZE_EXCEEDS_LIMIT(200010, "data source file size beyond the limitation." ,"数据源文件大小超过限制"),
	SEGMENT_COVERAGE_QUERY_FAIL(200011, "failed to query segment coverage","人群覆盖数查询失败"),
	INVALID_SEGMENT_DATA_ERROR(200012, "invalid segment pb data find.","人群规则pb数据不能识别"),
	/**
	 * The quota limits of 2 online and 16 offline data sources appear only in these descriptions;
	 * no value in this enum enforces them.
	 */
	SITE_QUATAS_NOT_ENOUGH(200013, "site quatas not enough.","最多支持2个线上数据源"),
	FILE_QUATAS_NOT_ENOUGH(200014, "file quatas not enough.","最多支持16个线下数据源"),
	
	API_SERVER_ERROR(210000, "server error","服务器异常"),
	TOKEN_MISSING_ERROR(210001, "token not found error","api请求token缺失"),
	IP_TOKEN_NO_AUTH_ERROR(210002, "ip token not allowed to request current resource","当前ip，token没有访问该资源的权限"),
	ADVERTISER_NOT_FOUND_ERROR(210003, "advertiser not found", "未知广告主错误"),
	ADVERTISER_NOTIN_WHITELIST_ERROR(210004, "advertiser not in white list", "广告主不在白名单中");
	private final int code;
	private final String message;
	private final String description;
	
	private ErrorCode(int code, String message, String description) {
		this.code = code;
		this.message = message;
		this.description = description;
	}
	
	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getDescription() {
		return description;
	}


	/**
	 * Returns the exception rather than throwing it, so callers must write throw in front; every
	 * overload passes this constant as the first constructor argument.
	 */
	public ServiceException toException() {
		return new ServiceException(this);
	}
	
	public ServiceException toException(Object data) {
		return new ServiceException(this, data);
	}
	
	public ServiceException toException(Throwable e) {
		return new ServiceException(this, e);
	}
	
	public ServiceException toException(Object data, Throwable e) {
		return new ServiceException(this, data, e);
	}
}
