/*
 * Declares a type with no fields or methods, so an instance holds no data.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class EmptyData {
}
