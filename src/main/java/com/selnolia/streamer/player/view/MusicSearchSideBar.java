/*
 * Draws a vertical letter index, "#" then A to Z, and turns touches into a letter choice. While
 * the finger is down, the view shows a pressed background and a preview TextView given through
 * setLetter. On release, it reports the touched letter to the OnTouchLetterChangedListener and
 * highlights it. onDraw and dispatchTouchEvent divide the height into the same equal slots, so a
 * touch selects the letter drawn in its slot.
 */
package com.selnolia.streamer.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selnolia.streamer.player.R;

import java.util.Arrays;

public class MusicSearchSideBar extends View {

    private OnTouchLetterChangedListener onTouchLetterChangedListener;



     public static  String[] letters = {"#","A","B","C","D","E","F","G","H","I",
       "J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};


    /**
     * -1 means no letter is highlighted; onDraw compares it with each slot index.
     */
    private int chooseIndex = -1;

    private Paint paint = new Paint();

    private TextView letterDialog;

    public MusicSearchSideBar(Context context) {
        super(context);
    }

    public MusicSearchSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicSearchSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLetter(TextView textView) {
        this.letterDialog = textView;
    }


    /**
     * Matches the first character of each entry; a letter not in the list selects index 0, the "#"
     * entry.
     */
    public void setChooseLetter(char letter) {
        chooseIndex = 0;
        for (int i = 0; i < letters.length; i++) {
            if(letters[i].charAt(0) == letter){
                chooseIndex = i;
                break;
            }
        }
        invalidate();
    }

    /**
     * Returns a new array of the entries from index to the end; index must lie between 0 and the
     * array length.
     */
    public String[] getAfterLetterArray(int index){
        return Arrays.copyOfRange(letters,index,letters.length);
    }


    public void setChooseIndex(int chooseIndex) {
        this.chooseIndex = chooseIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();

        int width = getWidth();

        // Each of the 27 entries gets an equal slot; integer division leaves any leftover pixels
        // at the bottom.
        int singleHeight = height / (letters.length);
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getContext().getColor(R.color.subtitle_color));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // The paint is reset at the end of every pass, so colour, typeface and size are set
            // again for each letter.
            paint.setTextSize(30);
            if (i == chooseIndex) {
                paint.setColor(getContext().getColor(R.color.theme_color));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits a quarter slot above the slot's bottom edge. With a height of 540,
            // slots are 20 px and the first letter's baseline is at 15.
            float yPos = singleHeight*(i+1)-(singleHeight>>2);
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldChooseIndex = chooseIndex;
        final OnTouchLetterChangedListener listener = onTouchLetterChangedListener;
        // Maps the touch height to a slot by truncation: y = 270 in a 540 px view gives 13.5,
        // hence 13, which is "M". Touches beyond the view's ends can give an index outside 0 to
        // 26, which the branches below ignore.
        final int c = (int) (y / getHeight() * letters.length);

        // Only ACTION_UP commits a new index and calls the listener; ACTION_CANCEL hides the
        // preview letter and pressed background, other actions only show them.
        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackground(new ColorDrawable(0x00000000));
                if (letterDialog != null){
                    letterDialog.setVisibility(View.GONE);
                }
                // Releasing on the already chosen letter does not call the listener again; the
                // listener runs before chooseIndex changes.
                if (oldChooseIndex != c) {
                    if(c>=0 && c<letters.length) {
                        if (listener != null) {
                            listener.onTouchLetterChanged(letters[c], c);
                        }
                        this.chooseIndex = c;
                        invalidate();
                    }
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                setBackground(new ColorDrawable(0x00000000));
                if (letterDialog != null){
                    letterDialog.setVisibility(View.GONE);
                }
                break;

            default:
                setBackgroundResource(R.drawable.shape_search_sidebar_bg);
                // The preview follows the finger but is only updated for slots other than the
                // committed one.
                if (oldChooseIndex != c) {
                    if (c >= 0 && c < letters.length) {
                        if (letterDialog != null){
                            letterDialog.setText(letters[c]);
                            letterDialog.setVisibility(VISIBLE);
                        }
                    }
                }
                break;
        }

        // Consuming every event, ACTION_DOWN included, keeps the following move and up events
        // coming to this view.
        return true;
    }



    public void setOnTouchLetterChangedListener(OnTouchLetterChangedListener onTouchLetterChangedListener) {
        this.onTouchLetterChangedListener = onTouchLetterChangedListener;
    }

    /**
     * Receives the letter string and its index in letters.
     */
    public interface OnTouchLetterChangedListener {
        public void onTouchLetterChanged(String s, int i);

    }

}
