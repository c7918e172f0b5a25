/*
 * Resends the owner's request every timeoutMillis for as long as retryEnabled stays true.
 */
package com.obvaria.NeoInstagram.lib;

class PollingTask implements Runnable {

    final HttpPostRequest owner;

    PollingTask(HttpPostRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (owner.retryEnabled) {
            try {
                owner.sendRequest();
                Thread.sleep(owner.timeoutMillis);
            } catch (InterruptedException tr) {
                tr.printStackTrace();
            }
        }
    }

}
