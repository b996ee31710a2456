-- Database apadmin: the advertisers admitted to the platform. Run as an administrator.
CREATE DATABASE IF NOT EXISTS apadmin DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'dmp'@'localhost' IDENTIFIED BY 'dmp';
CREATE USER IF NOT EXISTS 'dmp'@'127.0.0.1' IDENTIFIED BY 'dmp';
GRANT ALL ON apadmin.* TO 'dmp'@'localhost';
GRANT ALL ON apadmin.* TO 'dmp'@'127.0.0.1';
USE apadmin;

CREATE TABLE IF NOT EXISTS DMPWhiteListView (
  advertiserId BIGINT NOT NULL PRIMARY KEY
);
