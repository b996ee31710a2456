/*
 * Saves a local file of the given DataType and returns a String result.
 */
package gdt.dmp.service;

import gdt.dmp.domain.type.DataType;

import java.io.File;

public interface DataSourceStorageService {

    String saveDataSourceFromFile(DataType dataType, File localFile);
}
