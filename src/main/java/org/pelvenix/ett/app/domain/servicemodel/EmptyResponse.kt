/*
 * Declares no members, so it carries no data and decodes from any JSON object.
 */
package org.pelvenix.ett.app.domain.servicemodel

class EmptyResponse
