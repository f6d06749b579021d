package com.lorreno.lcsdk;

/**
 * intend for talk event strea params
 */
public class LCSDK_TalkStreamParam extends LCSDK_StreamParam {

}
