/*
 * Converts a List<String> entity property to and from a JSON text column for greenDAO, using a new
 * Gson instance each way; a null column reads back as a null list.
 */
package com.syneren.physicalinventory.db.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ListStr_Converter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }
    }


    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // An empty list is stored as null, so it reads back as null rather than as an empty list.
        if (entityProperty == null || entityProperty.size()==0) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }


}
