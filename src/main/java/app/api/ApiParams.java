/*
 * Base for request parameter objects that flatten two ways: into a Gson JsonObject, or into a flat
 * string map through each subclass's fillParams and the put helpers. toJsonObject adds the params
 * map entries first and then the object's serialized fields, so a field replaces a map entry with
 * the same key. putArray and putObject hand a name prefix to nested objects' fillParams, and
 * putValue writes the leaf entries.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public abstract class ApiParams {
   public HashMap params = new HashMap();

   public static JsonObject toJsonObject(ApiParams param) {
      // HTML escaping is off, so characters such as < > & = stay literal in string values.
      Gson gson = (new GsonBuilder()).disableHtmlEscaping().create();
      JsonObject json = new JsonObject();
      JsonObject objParam = gson.toJsonTree(param.getParams()).getAsJsonObject();
      Iterator iterator = objParam.entrySet().iterator();

      String key;
      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         key = (String)entry.getKey();
         JsonElement value = (JsonElement)entry.getValue();
         json.add(key, value);
      }

      // Gson also serializes inherited non-transient fields, so the params map shows up again,
      // nested under the key params.
      objParam = gson.toJsonTree(param).getAsJsonObject();
      iterator = objParam.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         key = (String)entry.getKey();
         JsonElement value = (JsonElement)entry.getValue();
         Object fieldValue = null;

         try {
            // getDeclaredField searches only the runtime class, so an inherited field such as
            // params throws here, prints a trace and keeps its plain Gson value.
            Field field = param.getClass().getDeclaredField(key);
            field.setAccessible(true);
            fieldValue = field.get(param);
         } catch (Exception e) {
            e.printStackTrace();
         }

         // 字段本身是 ApiParams 时递归转换
         if (fieldValue instanceof ApiParams) {
            json.add(key, toJsonObject((ApiParams)fieldValue));
         } else {
            json.add(key, value);
         }
      }

      return json;
   }

   public static String toJsonString(ApiParams param) {
      return toJsonObject(param).toString();
   }

   public HashMap getParams() {
      return this.params;
   }

   public String[] getIgnoredFields() {
      return new String[0];
   }

   public HashMap getExtras() {
      return new HashMap();
   }

   /**
    * Element i gets the prefix name + i + ".", e.g. "Item" gives "Item0." and "Item1."; a null
    * array or a null element adds nothing.
    */
   public void putArray(HashMap param, String name, ApiParams[] values) {
      if (values != null) {
         for(int i = 0; i < values.length; ++i) {
            this.putObject(param, name + i + ".", values[i]);
         }
      }

   }

   public void putObject(HashMap param, String name, ApiParams value) {
      if (value != null) {
         value.fillParams(param, name);
      }

   }

   public void putValue(HashMap param, String name, Object value) {
      if (value != null) {
         // For example "page_size" becomes "Page.size"; an empty name throws
         // StringIndexOutOfBoundsException.
         name = name.substring(0, 1).toUpperCase() + name.substring(1);
         name = name.replace("_", ".");
         param.put(name, String.valueOf(value));
      }

   }

   public abstract void fillParams(HashMap param, String name);
}
