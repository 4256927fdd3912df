/*
 * Parses an RSS feed stream into a FeedChannel holding channel title, image and description plus a
 * list of PodcastListBean episodes. parseRssData walks pull-parser events: channel fields are read
 * in an inner loop until the first item, then the outer loop fills the current item from its child
 * tags and appends it at each closing item tag. skip and readText advance the shared parser past
 * an unwanted element or over a text body. The input stream is closed when parsing ends, whether
 * or not it fails.
 */
package com.selnolia.podcastui.utils;

import com.selnolia.podcastui.bean.FeedChannel;
import com.selnolia.podcastui.bean.PodcastListBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParser {


    public static FeedChannel parseRssData(InputStream in) throws XmlPullParserException, IOException {
        FeedChannel channel = new FeedChannel();
        PodcastListBean item = null;
        List<PodcastListBean> items = new ArrayList<>();

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        // With namespace processing off, prefixed names arrive as written, which is why tags are
        // matched as "itunes:image" and "itunes:duration".
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

        try {
            // A null encoding lets the parser detect the encoding from the stream.
            parser.setInput(in, null);
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("channel".equals(tag)) {
                        // 解析频道信息
                        while (parser.next() != XmlPullParser.END_TAG) {
                            if (parser.getEventType() != XmlPullParser.START_TAG) {
                                continue;
                            }
                            tag = parser.getName();
                            if ("title".equals(tag)) {
                                channel.setTitle(parser.nextText());
                            }else if ("itunes:image".equals(tag)) {
                                // The image URL comes from the href attribute; no text is read for
                                // this element.
                                channel.setImageUrl(parser.getAttributeValue(null, "href"));
                            }else if ("description".equals(tag)) {
                                String htmlText = readText(parser);
                                // Tags are stripped after the text is joined, e.g. CDATA "<p>Hi
                                // <b>all</b></p>" becomes "Hi all".
                                channel.setDescription(htmlText.replaceAll("<[^>]*>", ""));
                            } else if ("item".equals(tag)) {
                                // The first item ends the channel fields; the outer loop reads the items.
                                item = new PodcastListBean();
                                // Breaking leaves the parser on the item's START_TAG with item
                                // already set, so the outer loop's next() proceeds into that
                                // item's children.
                                break;
                            } else {
                                skip(parser);
                            }
                        }
                    } else if ("item".equals(tag)) {
                        // 解析节目信息
                        item = new PodcastListBean();
                    } else if (item != null) {
                        if ("title".equals(tag)) {
                            // Only the title is trimmed; the other text fields keep their
                            // whitespace as found.
                            item.setTitle(parser.nextText().trim());
                        }else if ("itunes:image".equals(tag) ) {
                            item.setImageUrl(parser.getAttributeValue(null, "href"));
                        } else if ("enclosure".equals(tag)) {
                            // The media link is taken from the url attribute of enclosure.
                            item.setEnclosureUrl(parser.getAttributeValue(null, "url"));
                        } else if ("guid".equals(tag)) {
                            item.setGuid(parser.nextText());
                        } else if ("pubDate".equals(tag)) {
                            item.setPubDate(parser.nextText());
                        } else if ("description".equals(tag)) {
                            item.setDescription(parser.nextText());
                        }else if ("itunes:duration".equals(tag)) {
                            item.setItunesDuration(parser.nextText());
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    String tag = parser.getName();
                    if ("item".equals(tag)) {
                        // An episode is appended only when its closing tag arrives, and item is
                        // cleared so tags outside any item are ignored.
                        items.add(item);
                        item = null;
                    }
                }
                eventType = parser.next();
            }
        }finally {
            // Runs whether parsing completes or throws, so callers need not close the stream.
            in.close();
        }
        channel.setItems(items);
        return channel;
    }
    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Must start on a START_TAG; depth counts open elements, e.g. for <a><b/></a> it goes 1,
        // 2, 1, 0 and returns on a's END_TAG.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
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

    private static String readText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder result = new StringBuilder();
        // Starting on the START_TAG, collects TEXT and CDSECT events and stops at the first
        // END_TAG, leaving the parser there.
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_TAG) {
            if (eventType == XmlPullParser.TEXT || eventType == XmlPullParser.CDSECT) {
                result.append(parser.getText());
            }
            eventType = parser.next();
        }
        return result.toString();
    }
}
