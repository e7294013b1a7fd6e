/*
 * Takes one of two roles depending on the constructor. Built with a GaloisField, it computes
 * Reed-Solomon check symbols and keeps a growing list of generator polynomials in cache. Built
 * with a RequestHandler and a URL, it acts as a HandlerFactory. computeErrorCorrection needs the
 * first constructor and build needs the second, since each casts cache and source to its own
 * types.
 */
package app.screens.callbacks2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import builders.HandlerFactory;
import builders.NetworkPolicy;
import galois.GaloisField;
import galois.GaloisPoly;
import requests.RequestHandler;

public final class ReedSolomonEncoder implements HandlerFactory {
	public final Object cache;
	public final Object source;

	public ReedSolomonEncoder(GaloisField field) {
		this.source = field;
		// Index d of this list holds the generator of degree d; index 0 is the constant polynomial
		// 1.
		this.cache = new ArrayList<>();
		((List) cache).add(new GaloisPoly(field, new int[]{1}));
	}

	public ReedSolomonEncoder(RequestHandler gisHandler, String url) {
		this.source = gisHandler;
		this.cache = (url);
	}

	@Override
	public RequestHandler build(NetworkPolicy networkPolicy) {
		// Works on a copy, so the template handler is not changed here; the URL is set with the
		// policy and then recorded as true in the copy's overrides map.
		RequestHandler putSource = ((RequestHandler) source).copy();
		putSource.set((String) cache, networkPolicy);
		Map putSourceHeaders = (Map) putSource.overrides;
		String link = (String) cache;
		putSourceHeaders.put(link, true);
		return putSource;
	}

	/**
	 *
	 * @param toEncode data to encode
	 * @param ecBytes number of error correction codewords to generate
	 */
	public void computeErrorCorrection(int[] toEncode, int ecBytes) {
		if (ecBytes == 0) {
			throw new IllegalArgumentException("No error correction bytes");
		}
		// toEncode holds the data followed by ecBytes result slots; for example length 10 with
		// ecBytes 4 leaves 6 data bytes.
		int dataBytes = toEncode.length - ecBytes;
		if (dataBytes <= 0) {
			throw new IllegalArgumentException("No data bytes provided");
		}    
		GaloisPoly generator;
		// Missing generators are built once and cached, each multiplying the previous one by a
		// binomial taken from the exp table offset by generatorBase; asking for 4 with a cache of
		// size 2 adds degrees 2, 3 and 4.
		if (ecBytes >= ((List) cache).size()) {
			List generators = (List) cache;
			GaloisPoly lastGenerator = (GaloisPoly) generators.get(generators.size() - 1);
			for (int d=((List) cache).size(); d<=ecBytes; d++) {
				GaloisField field = (GaloisField) source;
				lastGenerator = lastGenerator.multiply(new GaloisPoly(field, new int[] {1, field.expTable[d - 1 + field.generatorBase]}));
				((List) cache).add(lastGenerator);
			}
		}
		generator = (GaloisPoly) ((List) cache).get(ecBytes);
		int[] infoCoefficients = new int[dataBytes];
		System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
		GaloisPoly info = new GaloisPoly((GaloisField) source, infoCoefficients);
		// Shifting by ecBytes makes room for the check symbols, which are the remainder of
		// dividing by the generator.
		info = info.multiplyByMonomial(ecBytes, 1);
		GaloisPoly[] divisorRemainder = infoDivisorRem(info, generator);
		GaloisPoly remainder = divisorRemainder[1];
		int[] coefficients = remainder.coefficients;
		// A remainder shorter than ecBytes gets leading zeros: with ecBytes 4 and 3 coefficients,
		// toEncode[6] becomes 0 and slots 7 to 9 take the remainder.
		int numZeroCoefficients = ecBytes - coefficients.length;
		for (int i = 0; i < numZeroCoefficients; i++) {
			toEncode[dataBytes + i] = 0;
		}
		System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
	}

	private GaloisPoly[] infoDivisorRem(GaloisPoly a, GaloisPoly b) {
		if (!a.field.equals(b.field)) {
			throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
		}
		if (b.isZero()) {
			throw new IllegalArgumentException("Divide by 0");
		}

		GaloisPoly quotient = a.field.zero;
		GaloisPoly remainder = a;

		int denominatorLeadingTerm = b.coefficient(b.coefficients.length - 1);
		int inverseDenominatorLeadingTerm = a.field.inverse(denominatorLeadingTerm);

		// Each pass scales the divisor to the remainder's leading term and adds it, relying on add
		// to cancel that term and lower the degree, until the remainder is zero or below the
		// divisor's degree.
		while (remainder.coefficients.length - 1 >= b.coefficients.length - 1 && !remainder.isZero()) {
			int degreeDifference = remainder.coefficients.length - 1 - (b.coefficients.length - 1);
			int scale = a.field.multiply(remainder.coefficient(remainder.coefficients.length - 1), inverseDenominatorLeadingTerm);
			GaloisPoly term = b.multiplyByMonomial(degreeDifference, scale);
			GaloisPoly iterationQuotient = a.field.monomial(degreeDifference, scale);
			quotient = quotient.add(iterationQuotient);
			remainder = remainder.add(term);
		}

		return new GaloisPoly[] { quotient, remainder };
	}
}
