package com.cn.teltero.model.bean;

import java.io.Serializable;

/**
 * Order bean kept by AddOrderPresenter (getOrderBean). Orders are sent as CtpOrder; nothing in the
 * app reads or writes members of this bean, so it holds none.
 */
public class UploadOrderBean implements Serializable {
}
