/*
 * Colours an IPv4 address as it is typed. Every edit reaches the view's own TextWatcher, which
 * runs the whole text through IPChecker and writes back the HTML-coloured result. IPChecker splits
 * the text into at most four octets, each held as an IPs object, and grades each one. It then
 * rebuilds the text with one font colour per status, and grey for a tail it cannot parse. The
 * isNeed2Update flag links beforeTextChanged, afterTextChanged and notifyUpdate, so the setText
 * inside notifyUpdate, which re-enters the watcher, only re-arms the flag instead of recursing.
 */
package com.selnolia.streamer.player.view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

public class IPEditText extends AppCompatEditText implements TextWatcher {
    private final static String TAG = "IPEditText";
    private View bg;
    private IPChecker ipChecker;
    /**
     * False while a reformat is in progress and before the first change has passed;
     * afterTextChanged sets it true, and notifyUpdate clears it just before its own setText.
     */
    private boolean isNeed2Update;
    /**
     * Cursor start and text length captured in beforeTextChanged, read by notifyUpdate to put the
     * cursor back after the text is replaced.
     */
    private int oldPos;
    private int oldLength;


    public IPEditText(Context context) {
        super(context);
        log("IPEditText(context)");
        // Registered through super because this class's own addTextChangedListener discards every
        // watcher.
        super.addTextChangedListener(this);
        textInitialization();
    }

    public IPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        log("IPEditText(context,attrs)");
        super.addTextChangedListener(this);
        textInitialization();
    }

    private void textInitialization(){
        ipChecker = new IPChecker();
        String txt = getText().toString();
        log("txt null?" + (txt == null) + ",txt:" + txt);
        // Only non-empty text is formatted. The setText here passes through afterTextChanged while
        // isNeed2Update is still false, which arms the flag for the next edit.
        if (null != txt && !"".equals(txt)){
            ipChecker.check(txt);
            Spanned spanned = Html.fromHtml(ipChecker.toString());
            setText(spanned);
            setSelection(getText().length());
        }
        log("getNormalText:" + ipChecker.getNormalTxt());
    }

    private void notifyUpdate(String txt){
        if (txt != null && !"".equals(txt)){
            // Cleared before setText so the nested beforeTextChanged does not overwrite oldPos and
            // the nested afterTextChanged only sets the flag back to true.
            isNeed2Update = false;
            ipChecker.check(txt);

            Spanned spanned = Html.fromHtml(ipChecker.toString());
            setText(spanned);

            // A longer text means a character was inserted, so the cursor goes one past the edit
            // start; otherwise it stays at the start. Example: typing '5' after "19" records
            // oldPos 2 and oldLength 2, the new length is 3, so the cursor lands at 3.
            if (getText().length() > oldLength){
                setSelection(oldPos + 1);
            }else{
                setSelection(oldPos);
            }
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        log("we ignore your call");
    }

    private void log(String msg){
        Log.d(TAG, msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (isNeed2Update){
            this.oldPos = start;
            this.oldLength = s.length();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With the flag false, this pass comes from the setText in notifyUpdate or
        // textInitialization, or is the first edit after an empty start, so it is not reformatted
        // and the flag is re-armed.
        if (isNeed2Update){
            notifyUpdate(s.toString());
        }else{
            isNeed2Update = true;
            log("after " + s.toString());
        }
    }

    /**
     * Holds the parse of the last text given to check; pointCounter counts dots accepted as octet
     * separators, and checkingIdx is the octet being filled.
     */
    private class IPChecker{
        IPs []ips = new IPs[4];
        int pointCounter;
        int checkingIdx;

        /**
         * Rebuilds the parse from scratch on each call, scanning left to right and stopping at the
         * first character that cannot belong to an address.
         */
        void check(String txt){
            log("checking:" + txt);
            checkingIdx = 0;
            pointCounter = 0;
            ips[0] = null;
            ips[1] = null;
            ips[2] = null;
            ips[3] = null;

            if (null != txt && !"".equals(txt)){
                char[] chars = txt.toCharArray();

                for (int i = 0; i < chars.length; i++) {
                    if (checkingIdx > 3){
                        // Text after a fourth dot has no octet of its own; it joins the fourth
                        // octet, which turns grey with it, that dot included.
                        ips[3].initInvalidCharacterArray();
                        ips[3].sbInvalid.append(new String(chars, i - 1, chars.length - i + 1));
                        break;
                    }
                    // 数字
                    if (isNumber(chars[i])){
                        if (ips[checkingIdx] == null){
                            ips[checkingIdx] = new IPs();
                        }
                        // A fourth digit puts the octet into overflow: initVariableArray copies
                        // its digits to sb and marks number as "---", and every later digit goes
                        // to sb. Example: "1234" is shown whole with error status.
                        if (ips[checkingIdx].insertIdx >= 3){// 仅输入3个字符
                            // 进入错误字符串缓存
                            ips[checkingIdx].initVariableArray();
                            ips[checkingIdx].sb.append(chars[i]);
                            ips[checkingIdx].status = ips[checkingIdx].STATUS_ERROR;
                        }else{
                            ips[checkingIdx].number[ips[checkingIdx].insertIdx++] = chars[i];

                            // The value is recomputed from the digits so far, so "25" is a warning
                            // but "256" is an error. Only the fourth octet turns correct while
                            // digits are typed; earlier octets become correct when their dot
                            // follows.
                            int number = Integer.valueOf(new String(ips[checkingIdx].number, 0, ips[checkingIdx].insertIdx));
                            if (number < 0 || number > 255){// 错误数字
                                ips[checkingIdx].status = ips[checkingIdx].STATUS_ERROR;
                            }else if (checkingIdx == 3){// 正确数字
                                ips[checkingIdx].status = ips[checkingIdx].STATUS_CORRECT;
                            }else if (checkingIdx <=3){// 警告数字
                                ips[checkingIdx].status = ips[checkingIdx].STATUS_WARN;
                            }
                        }
                    }else if ('.' == chars[i]){
                        // 小数点起始点直接为小数点
                        if (ips[checkingIdx] == null){
                            // A dot with no digits before it, at the start or right after another
                            // dot, turns itself and everything after it into grey invalid text.
                            ips[checkingIdx] = new IPs();
                            ips[checkingIdx].initInvalidCharacterArray();
                            ips[checkingIdx].sbInvalid.append(new String(chars, i, chars.length - i));
                            break;
                        }

                        // 强制转换，警告->正确
                        if (ips[checkingIdx].status == ips[checkingIdx].STATUS_WARN){
                            // Only a warning is promoted, so an octet already in error stays in
                            // error.
                            ips[checkingIdx].status = ips[checkingIdx].STATUS_CORRECT;
                        }
                        // 小数点插入当前光标点
                        pointCounter++;
                        // Moving past octet 3 leaves checkingIdx at 4, which the test at the top
                        // of the loop handles on the next character.
                        checkingIdx++;
                    }else{// 既不是小数点也不是数字，无效字符串
                        log("character is not number.");
                        if (ips[checkingIdx] == null){
                            ips[checkingIdx] = new IPs();
                        }
                        // Digits already in the octet join the invalid text. Example: "12a.3"
                        // makes octet 0 the single invalid string "12a.3".
                        ips[checkingIdx].initInvalidCharacterArray();
                        ips[checkingIdx].sbInvalid.append(new String(chars, i, chars.length - i));
                        break;
                    }
                }

                for (IPs ip:ips) {
                    if (ip != null){
                        String txt1 = new String(ip.number, 0, ip.insertIdx);
                        String ss = "---".equals(txt1)? ip.sb.toString() : txt1;
                        log(ss + ",status:" + ip.status);
                    }
                }
            }
        }

        /**
         * Accepts ASCII '0' to '9' only.
         */
        boolean isNumber(char a){
            log("checking character:" + a);
            return (('0' <= a
                    && a <= '9'));
        }

        /**
         * Stops at the first missing octet. A dot follows each valid octet while counted dots
         * remain; an invalid octet gets none because its text already holds any dots. Invalid text
         * is HTML-escaped so characters such as '<' stay literal after Html.fromHtml.
         */
        CharSequence getRichTxt(){
            StringBuilder sb = new StringBuilder();
            int counter = pointCounter;
            for (IPs tmp:ips) {
                if (tmp == null){
                    break;
                }
                if (tmp.isCharacterInvalid){ // 显示不可识别字符
                    sb.append("<font color='#A8A8A8'>");
                    sb.append(Html.escapeHtml(tmp.sbInvalid));
                    sb.append("</font>");
                }else{
                    String txt = new String(tmp.number, 0, tmp.insertIdx);
                    String ss = "---".equals(txt)? tmp.sb.toString() : txt;
                    if (tmp.status == tmp.STATUS_CORRECT){
                        sb.append("<font color='#008b00'>");
                    }else if (tmp.status == tmp.STATUS_WARN){
                        sb.append("<font color='#FFA500'>");
                    }else if (tmp.status == tmp.STATUS_ERROR){
                        sb.append("<font color='#ff0000'>");
                    }

                    sb.append(ss);
                    sb.append("</font>");
                    if (counter > 0){
                        sb.append('.');
                        counter--;
                    }
                }
            }
            return sb.toString();
        }

        /**
         * Same walk as getRichTxt without markup, giving the plain text the parse represents.
         */
        CharSequence getNormalTxt(){
            StringBuilder sb = new StringBuilder();
            int counter = pointCounter;
            for (IPs tmp:ips) {
                if (tmp == null){
                    break;
                }

                if (tmp.isCharacterInvalid){ // 显示不可识别的字符
                    sb.append(tmp.sbInvalid.toString());
                }else{
                    String txt = new String(tmp.number, 0, tmp.insertIdx);
                    String ss = "---".equals(txt)? tmp.sb.toString() : txt;
                    sb.append(ss);
                    if (counter > 0){
                        sb.append('.');
                        counter--;
                    }
                }
            }
            return sb.toString();
        }

        @Override
        public String toString() {
            // Supplies the HTML that callers pass to Html.fromHtml.
            return getRichTxt().toString();
        }

        /**
         * One octet: up to three digits in number, counted by insertIdx. Once the overflow or
         * invalid state is entered, it is kept for the rest of the check.
         */
        private class IPs {
            final int STATUS_CORRECT = 0;
            final int STATUS_WARN = 1;
            final int STATUS_ERROR = 2;
            /**
             * Content "---" with insertIdx 3 marks overflow; the output methods then print sb
             * instead.
             */
            char[] number = {'\0', '\0', '\0'};
            int insertIdx;
            int status;

            boolean isCharacterInvalid;
            StringBuilder sbInvalid;
            StringBuilder sb;

            /**
             * Returns early once sb exists, so later overflow digits are appended rather than
             * reset.
             */
            void initVariableArray(){
                if (sb != null){
                    return;
                }
                sb = new StringBuilder();
                for (int i = 0; i < insertIdx; i++) {
                    sb.append(number[i]);
                }
                number[0] = '-';
                number[1] = '-';
                number[2] = '-';
                insertIdx = 3;
            }

            /**
             * Carries what the octet already shows, its digits or its overflow text, into
             * sbInvalid, then clears the digit state so that the output methods print only
             * sbInvalid.
             */
            void initInvalidCharacterArray(){
                if (sbInvalid != null){
                    return;
                }
                sbInvalid = new StringBuilder();

                String txt = new String(number, 0, insertIdx);
                String wait2Add = "---".equals(txt) ? sb.toString() : txt;

                number[0] = '\0';
                number[1] = '\0';
                number[2] = '\0';
                insertIdx = 0;
                sb = null;
                status = STATUS_ERROR;
                sbInvalid.append(wait2Add);
                isCharacterInvalid = true;
            }
        }
    }
}
