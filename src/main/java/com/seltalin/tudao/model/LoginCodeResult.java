package com.seltalin.tudao.model;

/**
 * Result of a login-code scan; holds nothing yet.
 */
public class LoginCodeResult {

}
