/*
 * Holds one typed text message that Gson fills from the "Type" and "Text" keys and that is
 * parceled between Android components. Each setter fires a property change through ObservableBean
 * only when the value actually changes. The Parcel constructor reads the enum, then the text,
 * matching the order writeToParcel writes them.
 */
package com.oblato.vadroid.gen.priceguides;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.MessageType;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class MessageDC extends ObservableBean implements
        Parcelable {

    @SerializedName("Type")
    private MessageType type;

    @SerializedName("Text")
    private String text;

    public MessageDC() {

    }


    public MessageType getType() {
        return type;
    }
    public void setType(MessageType type) {
        MessageType oldValue = this.type;
        // The comparison uses equals, so a text that is a different String instance with the same
        // characters is not stored and fires no event.
        if (!ObjectUtils.equals(oldValue, type) ) {
            this.type = type;
            firePropertyChange("type", oldValue, type);
    	}
    }
    public String getText() {
        return text;
    }
    public void setText(String text) {
        String oldValue = this.text;
        if (!ObjectUtils.equals(oldValue, text) ) {
            this.text = text;
            firePropertyChange("text", oldValue, text);
    	}
    }
    @Override
    public boolean equals(final Object other) {
      if (this == other) {
          return true;
      }
      if ( !(other instanceof MessageDC) ) {
          return false;
      }
      MessageDC castOther = (MessageDC) other;
      return new EqualsBuilder().
            append(type, castOther.type).
            append(text, castOther.text).
            isEquals();
    }
    @Override
    public int hashCode() {
      // HashCodeBuilder requires odd seeds. Type and text are hashed, the same two fields equals
      // compares.
      return new HashCodeBuilder(1993, 1867).
            append(type).
            append(text).
            toHashCode();
    }

    protected MessageDC(Parcel in) {

        // The enum is read first because writeToParcel writes it before the text.
        setType(ParcelableHelper.readEnum(in, MessageType.class));

        setText(in.readString());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeEnum(dest, getType());

        dest.writeString(getText());

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
