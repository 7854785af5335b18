// Stand-in for the legacy InMobi SDK's IMErrorCode (the InMobi SDK cannot be had here): the only
// answer the stand-in banner gives is "no ad".
package com.inmobi.monetization;

public enum IMErrorCode {
    NO_FILL
}
