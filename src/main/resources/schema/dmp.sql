-- Database dmp: data sources, segments and members. Run as a MariaDB/MySQL administrator.
CREATE DATABASE IF NOT EXISTS dmp DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'dmp'@'localhost' IDENTIFIED BY 'dmp';
CREATE USER IF NOT EXISTS 'dmp'@'127.0.0.1' IDENTIFIED BY 'dmp';
GRANT ALL ON dmp.* TO 'dmp'@'localhost';
GRANT ALL ON dmp.* TO 'dmp'@'127.0.0.1';
USE dmp;

CREATE TABLE IF NOT EXISTS DataSource (
  dataSourceId BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  memberId BIGINT NOT NULL,
  name VARCHAR(255),
  dataSourceType VARCHAR(16) NOT NULL,
  deleteStatus TINYINT(1) NOT NULL DEFAULT 0,
  createdTime DATETIME,
  lastModifiedTime DATETIME,
  KEY idx_member (memberId)
);

CREATE TABLE IF NOT EXISTS SiteDataSource (
  dataSourceId BIGINT NOT NULL PRIMARY KEY,
  domain VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS FileDataSource (
  dataSourceId BIGINT NOT NULL PRIMARY KEY,
  dataType VARCHAR(16),
  storageType VARCHAR(16),
  uri VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS DataSourceCoverage (
  dataSourceId BIGINT NOT NULL PRIMARY KEY,
  userNumber BIGINT NOT NULL DEFAULT 0,
  processStatus VARCHAR(16),
  deleteStatus TINYINT(1) NOT NULL DEFAULT 0,
  createdTime DATETIME,
  lastModifiedTime DATETIME
);

CREATE TABLE IF NOT EXISTS Segment (
  segmentId INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  memberId BIGINT NOT NULL,
  name VARCHAR(255),
  description VARCHAR(1024),
  segmentData BLOB,
  deleteStatus TINYINT(1) NOT NULL DEFAULT 0,
  createdTime DATETIME,
  lastModifiedTime DATETIME,
  KEY idx_member (memberId)
);

CREATE TABLE IF NOT EXISTS SegmentCoverage (
  segmentId INT NOT NULL PRIMARY KEY,
  userNumber BIGINT NOT NULL DEFAULT 0,
  deleteStatus TINYINT(1) NOT NULL DEFAULT 0,
  createdTime DATETIME,
  lastModifiedTime DATETIME
);

CREATE TABLE IF NOT EXISTS Login (
  loginId BIGINT NOT NULL PRIMARY KEY,
  memberId BIGINT NOT NULL,
  qq BIGINT NOT NULL,
  deleteStatus TINYINT(1) NOT NULL DEFAULT 0,
  createdTime DATETIME,
  lastModifiedTime DATETIME
);

CREATE TABLE IF NOT EXISTS Member (
  memberId BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(255),
  deleteStatus TINYINT(1) NOT NULL DEFAULT 0,
  createdTime DATETIME,
  lastModifiedTime DATETIME
);

CREATE TABLE IF NOT EXISTS MemberAdvertiserMapping (
  mappingId BIGINT NOT NULL PRIMARY KEY,
  memberId BIGINT NOT NULL,
  advertiserId BIGINT NOT NULL,
  deleteStatus TINYINT(1) NOT NULL DEFAULT 0,
  createdTime DATETIME,
  lastModifiedTime DATETIME
);
