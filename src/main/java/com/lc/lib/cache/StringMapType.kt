/*
 * Fastjson type reference for the string-to-string map read by restoreCacheFor.
 */
package com.lc.lib.cache

import com.alibaba.fastjson.TypeReference

class StringMapType : TypeReference<Map<String, String>>() {}
