package com.calbedor.plugin.price.entity;

/**
 * 互动方案参数校验规则: whether a scheme param is required, its type and its default value.
 */
public class SchemeRuleBean {

    private boolean isNeed;
    private Class type;
    private Object defaultValue;

    /**
     * All three values are set only here, so a rule never changes after it is built.
     */
    public SchemeRuleBean(boolean isNeed, Class type, Object defaultValue) {
        this.isNeed = isNeed;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public boolean getIsNeed() {
        return isNeed;
    }

    public Class getType() {
        return type;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
