package com.seltalin.tudao.model;

/**
 * Address of a template package.
 */
public class TemplatePackageModel {
    private String packageUrl;

    public String getPackageUrl() {
        return packageUrl;
    }
}
