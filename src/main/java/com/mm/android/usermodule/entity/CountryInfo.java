/*
 * Holds a country or region list with a hash and a changed flag, each entry pairing an ISO code
 * with a display name.
 */
package com.mm.android.usermodule.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class CountryInfo extends DataInfo {
    private List<CountryBean> countriesOrRegions ;
    /**
     * Boxed Boolean, so it is null when never set, and unboxing it then throws.
     */
    private Boolean countryListChange ;
    private String countryListHash ;

    public List<CountryBean> getCountriesOrRegions() {
        return countriesOrRegions;
    }

    public Boolean getCountryListChange() {
        return countryListChange;
    }

    public String getCountryListHash() {
        return countryListHash;
    }

    public void setCountriesOrRegions(List<CountryBean> countriesOrRegions) {
        this.countriesOrRegions = countriesOrRegions;
    }

    public void setCountryListChange(Boolean countryListChange) {
        this.countryListChange = countryListChange;
    }

    public void setCountryListHash(String countryListHash) {
        this.countryListHash = countryListHash;
    }

    /**
     * One entry: an ISO code and a name, both null until set.
     */
    public static class CountryBean extends DataInfo{
        private String isoCode;
        private String name;

        public String getIsoCode() {
            return isoCode;
        }

        public String getName() {
            return name;
        }

        public void setIsoCode(String isoCode) {
            this.isoCode = isoCode;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
