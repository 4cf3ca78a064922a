/*
 * Declares an empty class with no fields or methods. Instances carry only their type.
 */
package com.seltalin.tudao.model;

public class ResourcrProBean {
}
