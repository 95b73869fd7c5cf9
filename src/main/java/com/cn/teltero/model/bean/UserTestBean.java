/*
 * Empty Serializable bean with no fields or behaviour.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

public class UserTestBean implements Serializable {
}
