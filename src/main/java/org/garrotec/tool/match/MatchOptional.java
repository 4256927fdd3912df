package org.garrotec.tool.match;

/**
 * A search hit: the matched item and where the key was found in its name.
 */
public class MatchOptional<T> {
    private KeyName keyName;
    private T result;

    public MatchOptional(KeyName keyName, T result) {
        this.keyName = keyName;
        this.result = result;
    }

    public KeyName getKeyName() {
        return keyName;
    }

    public T getResult() {
        return result;
    }
}
