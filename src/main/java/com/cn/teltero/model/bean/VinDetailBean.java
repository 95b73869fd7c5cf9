/*
 * Holds the result of a VIN lookup: the full VIN, a brand, and a list of candidate vehicle models.
 * getShowBrand and getShowSeries build display text from the first model only, joining two of its
 * fields with a single space and dropping any field that is empty.
 */
package com.cn.teltero.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class VinDetailBean implements Serializable {

    private String full_vin;
    private String brand;
    /**
     * Candidate models; only index 0 is used for display text.
     */
    private List<Model> model_list;

    /**
     * 获取展示品牌
     */
    public String getShowBrand() {
        // Null tells callers there is no model, which is different from the empty string returned
        // when the first model has no usable fields.
        if (model_list == null) {
            return null;
        }
        if (model_list.size() == 0) {
            return null;
        }
        // Factory comes first and Brand is appended after a space only when both are present.
        // Example: Factory "A" and Brand "B" gives "A B", and an empty Factory gives "B".
        String show = "";
        Model model = model_list.get(0);

        if (!TextUtils.isEmpty(model.getFactory())) {
            show = model.getFactory();
        }

        if (!TextUtils.isEmpty(model.getBrand())) {
            if (!TextUtils.isEmpty(show)) {
                show += " ";
            }
            show = show + model.getBrand();

        }
        return show;
    }

    /**
     * 获取展示系列显示
     */
    public String getShowSeries() {

        if (model_list == null) {
            return null;
        }
        if (model_list.size() == 0) {
            return null;
        }
        // Same pattern as getShowBrand: Model first, then Series. Example: Model "GP8920" and
        // Series "X" gives "GP8920 X".
        Model model = model_list.get(0);
        String show = "";
        if (!TextUtils.isEmpty(model.getModel())) {
            show = model.getModel();
        }

        if (!TextUtils.isEmpty(model.getSeries())) {
            if (!TextUtils.isEmpty(show)) {
                show += " ";
            }
            show = show + model.getSeries();

        }
        return show;
    }

    public String getFull_vin() {
        return full_vin;
    }

    public void setFull_vin(String full_vin) {
        this.full_vin = full_vin;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public List<Model> getModel_list() {
        return model_list;
    }

    public void setModel_list(List<Model> brand) {
        this.model_list = brand;
    }

    /**
     * Inner class, so each instance is tied to an enclosing VinDetailBean.
     */
    public class Model implements Serializable {

        /**
         * Brand : 大众
         * Model : GP8920(进口)
         * Series : 途锐
         */

        private String Factory;
        private String Brand;
        private String Model;
        private String Series;

        public String getFactory() {
            return Factory;
        }

        public void setFactoy(String factory) {
        }


        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public String getSeries() {
            return Series;
        }

        public void setSeries(String series) {
            Series = series;
        }
    }
}
