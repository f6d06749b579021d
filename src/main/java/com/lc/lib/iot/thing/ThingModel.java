/*
 * Serializable root of a thing model: a Profile naming it, the schema version string, and separate
 * lists of properties, extension properties, events, services and files. Every field is a plain
 * reference that is null until its setter runs. Nothing here links the lists or checks identifiers
 * across them.
 */
package com.lc.lib.iot.thing;

import java.io.Serializable;
import java.util.List;

public class ThingModel implements Serializable {

    //扩展属性

    private List<Property> bizProperties;

    private List<ThingEvent> events;

    private List<ThingFile> files;

    /**
     * {identifier,version,productKey}
     */
    private Profile profile;

    //物模型属性
    private List<Property> properties;

    //物模型TSL规范版本
    private String schema;

    //物模型服务
    private List<ThingService> services;

    public List<Property> getBizProperties() {
        return bizProperties;
    }

    public List<ThingEvent> getEvents() {
        return events;
    }

    public List<ThingFile> getFiles() {
        return files;
    }

    public Profile getProfile() {
        return profile;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public String getSchema() {
        return schema;
    }

    public List<ThingService> getServices() {
        return services;
    }

    public void setBizProperties(List<Property> bizProperties) {
        this.bizProperties = bizProperties;
    }

    public void setEvents(List<ThingEvent> events) {
        this.events = events;
    }

    public void setFiles(List<ThingFile> files) {
        this.files = files;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setServices(List<ThingService> services) {
        this.services = services;
    }
}
