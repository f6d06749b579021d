/*
 * Formats chart labels with grouping separators and a fixed number of decimals. For example,
 * fractionDigits 2 builds "###,###,###,##0.00", so 1234.5 becomes "1,234.50" in a US locale; zero
 * or fewer digits gives whole numbers.
 */
package com.mm.android.mobilecommon.widget.chart.format;

import java.text.DecimalFormat;

public class DecimalLabelFormatter implements LabelFormatter {

    protected int fractionDigits = 0;

    private DecimalFormat formatter;

    public DecimalLabelFormatter(int fractionDigits){

        this.fractionDigits = fractionDigits;

        StringBuffer b = new StringBuffer();

        for(int i=0; i< fractionDigits; i++){

            if(i==0){
                b.append(".");
            }

            b.append("0");

        }

        formatter= new DecimalFormat("###,###,###,##0" + b.toString());

    }

    @Override
    public String format(double value) {

        return formatter.format(value);
    }
}
