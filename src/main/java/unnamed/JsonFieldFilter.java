/*
 * A fastjson pre-filter that, for instances of one StatisticsBean subclass, lets through only
 * properties whose names appear in JSONField annotations on that class; other objects pass through
 * untouched. The allowed set is filled from annotations in the constructor. The excluded set
 * starts empty, can only be filled through its getter, and an exclusion outranks an allowance.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * JSON属性过滤器，只对指定类生效，保留其带 JSONField 注解的字段
 */
public class JsonFieldFilter implements PropertyPreFilter {

    /**
     * 允许保留的字段
     */
    private final Set<String> allowedNames = new HashSet<>();
    /**
     * 禁止保留的字段
     */
    private final Set<String> excludedNames = new HashSet<>();

    /**
     * 被过滤的类
     */
    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends StatisticsBean> targetClass) {
        this.targetClass = targetClass;
        // Only fields declared on the class itself are scanned; inherited fields add no names.
        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                allowedNames.add(annotation.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        if (source == null) {
            return true;
        }
        // Objects of any other class are never filtered, so nested values keep all their
        // properties.
        if (targetClass != null && !targetClass.isInstance(source)) {
            return true;
        }
        if (excludedNames.contains(name)) {
            return false;
        }
        // An empty allowed set keeps every property that is not excluded.
        if (allowedNames.size() == 0 || allowedNames.contains(name)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the live set, so callers can add or remove allowed names after construction.
     */
    public Set<String> getAllowedNames() {
        return allowedNames;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    /**
     * Also returns the live set; this getter is the only way names become excluded.
     */
    public Set<String> getExcludedNames() {
        return excludedNames;
    }
}
