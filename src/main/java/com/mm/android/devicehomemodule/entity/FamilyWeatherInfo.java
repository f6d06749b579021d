/*
 * Bundles the weather for one family: an outer record keyed by familyId holds an optional
 * FamilyLocation and a WeatherInfo, both nested mutable beans built and filled separately and then
 * attached with their setters. The existFamilyLocation flag is stored apart from the
 * familyLocation reference, and nothing in this class keeps the two in step, so a reader should
 * check both before using a location. All measurements, units and coordinates are plain strings,
 * which leaves parsing and display formatting to callers.
 */
package com.mm.android.devicehomemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public final class FamilyWeatherInfo extends DataInfo {
    private String familyId;
    /**
     * May be null even when existFamilyLocation is true, since the two setters change their fields
     * independently.
     */
    private FamilyLocation familyLocation;
    private WeatherInfo weatherInfo;
    /**
     * Boxed flag defaulting to FALSE; setExistFamilyLocation accepts null, and unboxing a null
     * result then throws NullPointerException.
     */
    private Boolean existFamilyLocation = Boolean.FALSE;

    /**
     * Same location fields as FamilyAddressInfo without the id and name; coordinates and their
     * deltas stay unparsed strings.
     */
    public static final class FamilyLocation extends DataInfo {
        private String address;
        private String latitude;
        private String latitudeDelta;
        private String longitude;
        private String longitudeDelta;

        public final String getAddress() {
            return this.address;
        }

        public final String getLatitude() {
            return this.latitude;
        }

        public final String getLatitudeDelta() {
            return this.latitudeDelta;
        }

        public final String getLongitude() {
            return this.longitude;
        }

        public final String getLongitudeDelta() {
            return this.longitudeDelta;
        }

        public final void setAddress(String address) {
            this.address = address;
        }

        public final void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public final void setLatitudeDelta(String latitudeDelta) {
            this.latitudeDelta = latitudeDelta;
        }

        public final void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public final void setLongitudeDelta(String longitudeDelta) {
            this.longitudeDelta = longitudeDelta;
        }
    }

    /**
     * Current conditions as text, where humidity, temperature and wind speed each have a separate
     * unit field, so display code joins value and unit itself.
     */
    public static final class WeatherInfo extends DataInfo {
        private String aqi;
        private String humidity;
        private String humidityUnit;
        /**
         * Boxed and unset by default, so isDaytime() returns null until setDaytime has been
         * called.
         */
        private Boolean isDaytime;
        private String temperature;
        private String temperatureUnit;
        private String weatherDescription;
        private String weatherIcon;
        private String weatherType;
        private String windDirection;
        private String windSpeed;
        private String windSpeedUnit;

        public final String getAqi() {
            return this.aqi;
        }

        public final String getHumidity() {
            return this.humidity;
        }

        public final String getHumidityUnit() {
            return this.humidityUnit;
        }

        public final String getTemperature() {
            return this.temperature;
        }

        public final String getTemperatureUnit() {
            return this.temperatureUnit;
        }

        public final String getWeatherDescription() {
            return this.weatherDescription;
        }

        public final String getWeatherIcon() {
            return this.weatherIcon;
        }

        public final String getWeatherType() {
            return this.weatherType;
        }

        public final String getWindDirection() {
            return this.windDirection;
        }

        public final String getWindSpeed() {
            return this.windSpeed;
        }

        public final String getWindSpeedUnit() {
            return this.windSpeedUnit;
        }

        public final Boolean isDaytime() {
            return this.isDaytime;
        }

        public final void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public final void setDaytime(Boolean isDaytime) {
            this.isDaytime = isDaytime;
        }

        public final void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public final void setHumidityUnit(String humidityUnit) {
            this.humidityUnit = humidityUnit;
        }

        public final void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public final void setTemperatureUnit(String temperatureUnit) {
            this.temperatureUnit = temperatureUnit;
        }

        public final void setWeatherDescription(String weatherDescription) {
            this.weatherDescription = weatherDescription;
        }

        public final void setWeatherIcon(String weatherIcon) {
            this.weatherIcon = weatherIcon;
        }

        public final void setWeatherType(String weatherType) {
            this.weatherType = weatherType;
        }

        public final void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public final void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }

        public final void setWindSpeedUnit(String windSpeedUnit) {
            this.windSpeedUnit = windSpeedUnit;
        }
    }

    /**
     * Returns the flag exactly as stored; it is null only after an explicit
     * setExistFamilyLocation(null), otherwise FALSE or whatever was set.
     */
    public final Boolean getExistFamilyLocation() {
        return this.existFamilyLocation;
    }

    public final String getFamilyId() {
        return this.familyId;
    }

    /**
     * Returns the stored nested instance itself, so changes made through it show up in this
     * record.
     */
    public final FamilyLocation getFamilyLocation() {
        return this.familyLocation;
    }

    public final WeatherInfo getWeatherInfo() {
        return this.weatherInfo;
    }

    public final void setExistFamilyLocation(Boolean existFamilyLocation) {
        this.existFamilyLocation = existFamilyLocation;
    }

    public final void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public final void setFamilyLocation(FamilyLocation familyLocation) {
        this.familyLocation = familyLocation;
    }

    public final void setWeatherInfo(WeatherInfo weatherInfo) {
        this.weatherInfo = weatherInfo;
    }
}
