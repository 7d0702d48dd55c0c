/*
 * Converts any object to a typed list by round-tripping it through Gson JSON and deserializing
 * each array element as the given class.
 */
package com.cyverio.housemillion.utils

import com.google.gson.Gson
import com.google.gson.JsonParser

object GsonUtils {

  fun <T> gson2Array(data: Any?, cla: Class<T>): ArrayList<T> {
    val list = ArrayList<T>()
    val gson = Gson()
    // Data that does not serialize to a JSON array, such as null or a single object, makes
    // asJsonArray throw.
    val elements = JsonParser().parse(gson.toJson(data)).asJsonArray
    for (bean in elements) {
      list.add(gson.fromJson(bean, cla))
    }
    return list
  }
}
