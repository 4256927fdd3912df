/*
 * Fills an object of a given class from an XML stream by reflection, using the XmlElement
 * annotation to match fields to attribute and tag names. parse creates the instance, moves to the
 * root start tag and hands both to parseObject. parseObject copies matching attributes, then walks
 * the child tags recursively: String fields take the tag text, List fields collect one new object
 * per child tag, and other field types become nested objects. Unmatched tags are skipped whole.
 * parse returns null when the instance or root tag cannot be set up, while errors inside
 * parseObject are only logged and leave a partly filled object.
 */
package com.selnolia.jriverapi.factory;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GenericXmlParser<T> {
    private final Class<T> clazz;

    public GenericXmlParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    public T parse(InputStream xmlStream) {
        try {
            // Class.newInstance needs an accessible no-arg constructor on the target type.
            T instance = clazz.newInstance();
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the pull parser detect the encoding from the stream itself.
            parser.setInput(xmlStream, null);
            
            // 跳过非标签元素，找到第一个开始标签
            parser.nextTag();
            parseObject(parser, instance);
            
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void parseObject(XmlPullParser parser, Object obj) {
        try {
            // Throws unless the parser sits on a start tag, so callers must position it first. The
            // catch below then only logs, and the object keeps whatever fields were already set.
            parser.require(XmlPullParser.START_TAG, null, null);
            Class<?> objClass = obj.getClass();
            // The current tag's attributes are copied before next() moves the parser off the tag.
            // Only fields whose annotation sets isAttribute take these values.
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                Field attrField = findField(objClass, parser.getAttributeName(i));
                // findField only returns annotated fields, so getAnnotation is never null here.
                if (attrField != null && attrField.getAnnotation(XmlElement.class).isAttribute()) {
                    attrField.setAccessible(true);
                    setFieldValue(attrField, obj, parser.getAttributeValue(i));
                }
            }

            // Stops at this element's own end tag. Each child is fully consumed by nextText, skip,
            // the list loop or a recursive call, and each of these leaves the parser on that
            // child's end tag.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                String tagName = parser.getName();
                Log.i("2333","parseObject tagName: " + tagName);
                Field field = findField(objClass, tagName);
                
                // Tags with no matching annotated field are skipped together with their whole
                // subtree, so their nested end tags cannot end this loop early.
                if (field == null) {
                    skip(parser);
                    continue;
                }

                field.setAccessible(true);
                XmlElement annotation = field.getAnnotation(XmlElement.class);

                // 处理属性值
                if (annotation.isAttribute()) {
                    // When an attribute-flagged field matches a child tag's name, the value is
                    // read from an attribute of the same name on that child, and then the child is
                    // skipped.
                    String attrValue = parser.getAttributeValue(null, tagName);
                    Log.i("2333","parseObject attrValue: " + attrValue);
                    setFieldValue(field, obj, attrValue);
                    skip(parser);
                    continue;
                }

                // 读取标签的文本内容
                if (field.getType() == String.class) {
                    // nextText returns the text and leaves the parser on the child's end tag,
                    // ready for the outer next().
                    String text = parser.nextText();
                    Log.i("2333","parseObject text: " + text);
                    setFieldValue(field, obj, text);
                } else if (isListType(field)) {
                    // The element type comes from the field's declared generic argument. For
                    // example, List<Item> gives Item, which must be a concrete class with a no-arg
                    // constructor.
                    Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    List<Object> list = new ArrayList<>();
                    // Each start tag inside the wrapper becomes one new item, parsed recursively.
                    // Text and other events are passed over until the wrapper's own end tag.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            Object item = itemType.newInstance();
                            parseObject(parser, item);
                            list.add(item);
                        }
                    }
                    setFieldValue(field, obj, list);
                } else {
                    // Any other field type is treated as a nested element and built with its
                    // no-arg constructor.
                    Object nestedObj = field.getType().newInstance();
                    parseObject(parser, nestedObj);
                    setFieldValue(field, obj, nestedObj);
                }
            }
        } catch (Exception e) {
            Log.i("2333","GenericXmlParser Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void setFieldValue(Field field, Object obj, Object value) throws IllegalAccessException {
        field.set(obj, value);
    }

    private boolean isListType(Field field) {
        // True when List can be assigned to the field's declared type, for example a field
        // declared as List or Collection.
        return field.getType().isAssignableFrom(List.class);
    }

    /**
     * Scans the class's own declared fields only, not inherited ones. The annotation's name wins,
     * and an empty name falls back to the Java field name.
     */
    private Field findField(Class<?> clazz, String name) {
        for (Field field : clazz.getDeclaredFields()) {
            XmlElement annotation = field.getAnnotation(XmlElement.class);
            if (annotation != null) {
                String fieldName = annotation.name().isEmpty() ? field.getName() : annotation.name();
                if (fieldName.equals(name)) {
                    return field;
                }
            }
        }
        return null;
    }

    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Assumes the parser is on a start tag. depth starts at 1 and the loop returns when the
        // matching end tag brings it to 0; for <a><b/></a> it goes 1, 2, 1, 0.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }


}
