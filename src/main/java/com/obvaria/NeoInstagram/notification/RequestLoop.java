/*
 * Resends a request repeatedly, sleeping request.timeout milliseconds between sends, until its
 * running flag becomes false.
 */
package com.obvaria.NeoInstagram.notification;

class RequestLoop implements Runnable {

	final WebServiceRequest request;

	RequestLoop(final WebServiceRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		while (request.running) {
			try {
				request.sendRequest();
				Thread.sleep(request.timeout);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}
