package com.pellanix.greendaolib.bean;

/**
 * The user the server answers with after an update of the user's info (name, sex, password); the
 * app reads only the answer's status and message.
 */
public class SimpleSysUser {
}
