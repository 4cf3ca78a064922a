/*
 * Declares an empty class with no fields or methods to call.
 */
package com.seltalin.tudao.util;

public class CustomizedCameraComponentSample {}
