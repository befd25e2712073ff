/*
 * Formats a network id as its decimal string, throwing for ids outside 0 to 4999, since 10*500-1
 * works out to 4999.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster.network;

public class OriginalNetworkId {
    private final char letterArray[] = {'A','B','P','Q','T'};
    
    public String toString(int networkID) throws Exception {
        char firstLetter ='A';
        
        if (networkID>=0 && networkID<=10*500-1){
            
            return String.valueOf(networkID);
        } else {
            throw new Exception("networkID Inválido");
        }
        
    }
}
