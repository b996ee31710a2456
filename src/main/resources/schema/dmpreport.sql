-- Database dmpreport: the daily demography reports of data sources. Run as an administrator.
CREATE DATABASE IF NOT EXISTS dmpreport DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'dmp'@'localhost' IDENTIFIED BY 'dmp';
CREATE USER IF NOT EXISTS 'dmp'@'127.0.0.1' IDENTIFIED BY 'dmp';
GRANT ALL ON dmpreport.* TO 'dmp'@'localhost';
GRANT ALL ON dmpreport.* TO 'dmp'@'127.0.0.1';
USE dmpreport;

CREATE TABLE IF NOT EXISTS DemographyTask (
  date INT NOT NULL PRIMARY KEY,
  ready TINYINT(1) NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS DemographyAgeReport (
  dataSourceId BIGINT NOT NULL,
  date INT NOT NULL,
  age INT NOT NULL,
  userNumber BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (dataSourceId, date, age)
);

CREATE TABLE IF NOT EXISTS DemographyGenderReport (
  dataSourceId BIGINT NOT NULL,
  date INT NOT NULL,
  gender VARCHAR(16) NOT NULL,
  userNumber BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (dataSourceId, date, gender)
);

CREATE TABLE IF NOT EXISTS DemographyGeographyReport (
  dataSourceId BIGINT NOT NULL,
  date INT NOT NULL,
  geoCode INT NOT NULL,
  userNumber BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (dataSourceId, date, geoCode)
);

CREATE TABLE IF NOT EXISTS DemographyInterestsReport (
  dataSourceId BIGINT NOT NULL,
  date INT NOT NULL,
  interestId INT NOT NULL,
  userNumber BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (dataSourceId, date, interestId)
);

CREATE TABLE IF NOT EXISTS Geo (
  geoCode INT NOT NULL PRIMARY KEY,
  name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS Interests (
  interestId INT NOT NULL PRIMARY KEY,
  name VARCHAR(255)
);
