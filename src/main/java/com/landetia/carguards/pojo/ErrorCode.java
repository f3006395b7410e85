/*
 * Pairs a fault code with its description text. getContent rewrites line breaks for display.
 */
package com.landetia.carguards.pojo;

import java.io.Serializable;

public class ErrorCode implements Serializable {

    private String code;

    private String content;

    public String getCode() {
        return code;
    }

    public void setCode( String code ) {
        this.code = code;
    }

    public String getContent() {
        // Each CRLF pair becomes "<br />"; for example "a\r\nb" returns "a<br />b". A lone "\n" is
        // left as it is, the stored field is unchanged, and null stays null.
        return content != null ? content.replaceAll( "\r\n", "<br />" ) : content;
    }

    public void setContent( String content ) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Goes through the getters, so the content part shows "<br />" in place of CRLF, and a
        // null field prints as "null".
        return getCode() + "\n" + getContent();
    }

}
